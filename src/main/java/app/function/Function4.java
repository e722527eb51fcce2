/*
 * Function type taking four Object arguments and returning an Object.
 */
package app.function;

import functions.BaseFunction;

public interface Function4 extends BaseFunction {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
