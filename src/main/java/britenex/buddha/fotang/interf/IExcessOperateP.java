/*
 * Add, update and delete operations; delete takes a list position rather than a value.
 */
package britenex.buddha.fotang.interf;

public interface IExcessOperateP {
    void addExcess(String buddha);

    void updateExcess(String buddha);

    void deleteExcess(int position);
}
