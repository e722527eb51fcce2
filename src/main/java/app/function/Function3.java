/*
 * Function type taking three Object arguments and returning an Object.
 */
package app.function;

import functions.BaseFunction;

public interface Function3 extends BaseFunction {
   Object invoke(Object obj, Object obj2, Object obj3);
}
