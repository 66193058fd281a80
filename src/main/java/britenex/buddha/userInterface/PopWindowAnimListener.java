/*
 * Callback whose onAnimate hook, given a PopUpManger, does nothing here.
 */
package britenex.buddha.userInterface;

import britenex.buddha.utils.PopUpManger;

public class PopWindowAnimListener {
    public void onAnimate(PopUpManger popUpManger) {

    }
}
