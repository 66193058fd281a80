/*
 * Add, update and delete bath operations; delete takes a list position rather than a value.
 */
package britenex.buddha.fotang.interf;

public interface IYuFoOperateP {
    void addBath(String buddha);

    void updateBath(String buddha);

    void deleteBath(int position);
}
