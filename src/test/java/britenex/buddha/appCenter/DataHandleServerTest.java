/*
 * Sends real center calls through DataHandle against a StandInServer started once for the class,
 * and checks the decoded result, the wire params and the error path. In the list test the answer
 * wraps its rows in a Rows object, which the call unwraps into a list of beans by the given
 * TypeToken; a second answer with an extra Books field still decodes. The error test shows that a
 * server error leaves the handle's initial result and carries the server's message as its toast
 * text.
 */
package britenex.buddha.appCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import britenex.buddha.entity.DtoUserAddressApiBean;

import buddha.server.StandInServer;

import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A center call through DataHandle, AppCall, Http and AppSafe against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHandleServerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listAnswerIsUnwrappedIntoBeans() {
        server.answer("User.ListUserAddress", "{\"Rows\":[{\"Id\":7,\"Address\":\"East Road 1\"},{\"Id\":8,\"Address\":\"West Road 2\"}]}");

        // The empty ArrayList is the starting result; the anonymous TypeToken subclass keeps the
        // generic list type for decoding.
        List<DtoUserAddressApiBean> list = new DataHandle<List<DtoUserAddressApiBean>>(new ArrayList<DtoUserAddressApiBean>())
                .appCallPost(AppCallPost.ListUserAddress(), new TypeToken<List<DtoUserAddressApiBean>>() {
                }.getType()).getResult();

        assertEquals(2, list.size());
        assertEquals("West Road 2", list.get(1).getAddress());
        StandInServer.Call call = server.calls("User.ListUserAddress").get(0);
        assertTrue("the call goes out encrypted", call.encrypted);

        // Books is not a bean field, and the answer still decodes to its one row.
        server.answer("User.ListUserAddress", "{\"Rows\":[{\"Id\":9,\"Address\":\"North Road 3\",\"Books\":[]}]}");
        list = new DataHandle<List<DtoUserAddressApiBean>>(new ArrayList<DtoUserAddressApiBean>())
                .appCallPost(AppCallPost.ListUserAddress(), new TypeToken<List<DtoUserAddressApiBean>>() {
                }.getType()).getResult();
        assertEquals(1, list.size());
        assertEquals("North Road 3", list.get(0).getAddress());
    }

    @Test
    public void serverErrorReachesTheCallerAsToastText() {
        server.error("User.DelBless", "The card is already gone");

        // Starts at 0, which the handle keeps as its result when the call fails.
        DataHandle<Integer> handle = new DataHandle<>(0)
                .appCallPost(AppCallPost.DelBless("card-9"), Integer.class);

        assertEquals("The card is already gone", handle.getErrorToast());
        assertEquals(0, (int) handle.getResult());
        // The card id still goes out as the first param, though the call fails.
        assertEquals("card-9", server.calls("User.DelBless").get(0).params.get(0).getAsString());
    }
}
