/*
 * Empty generic subclass of Gson's TypeToken. An anonymous subclass such as new Async<List<X>>(){}
 * captures the full generic type at runtime.
 */
package britenex.buddha.entity;

import com.google.gson.reflect.TypeToken;

public class Async<Result> extends TypeToken<Result> {

}
