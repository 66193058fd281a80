/*
 * Declares four named integer type codes as constants on an interface.
 */
package britenex.buddha.pool.constants;

public interface PoolConstant {
    int TYPE_TEN = 10;
    int TYPE_ELEVEN = 11;
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
}
