/*
 * Function type taking five Object arguments and returning an Object.
 */
package app.function;

import functions.BaseFunction;

public interface Function5 extends BaseFunction {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
