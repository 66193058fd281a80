/*
 * Plain holder of four settings: the strings Http and Udp and the ints AliveSec and HttpSec. Each
 * has an unchecked getter and setter, and the ints read 0 and the strings null until set.
 */
package britenex.buddha.entity;

public class ChatService {

    private int AliveSec;
    private String Http;
    private int HttpSec;
    private String Udp;

    public int getAliveSec() {
        return AliveSec;
    }

    public String getHttp() {
        return Http;
    }

    public int getHttpSec() {
        return HttpSec;
    }

    public String getUdp() {
        return Udp;
    }

    public void setAliveSec(int AliveSec) {
        this.AliveSec = AliveSec;
    }

    public void setHttp(String Http) {
        this.Http = Http;
    }

    public void setHttpSec(int HttpSec) {
        this.HttpSec = HttpSec;
    }

    public void setUdp(String Udp) {
        this.Udp = Udp;
    }
}
