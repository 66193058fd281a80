/*
 * Marker interface that only extends Serializable and adds no methods.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public interface SerializableMap extends Serializable{
}
