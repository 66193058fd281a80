/*
 * Adds a Nums count to the inherited user fields; toString prints only Nums and none of the
 * inherited values.
 */
package britenex.buddha.entity;

public class DtoGiftTop extends DtoUserSimple {

    private int Nums;

    public int getNums() {
        return Nums;
    }

    public void setNums(int Nums) {
        this.Nums = Nums;
    }

    @Override
    public String toString() {
        return "DtoGiftTop{" +
                "Nums=" + Nums +
                '}';
    }
}
