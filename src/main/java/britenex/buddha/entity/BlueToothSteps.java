/*
 * Holds a single private step count with no accessors or constructor.
 */
package britenex.buddha.entity;

public class BlueToothSteps {
    private int steps;
}
