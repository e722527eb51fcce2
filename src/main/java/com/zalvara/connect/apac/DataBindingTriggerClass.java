/*
 * Empty public class; it declares no fields, methods or behaviour.
 */
package com.zalvara.connect.apac;

public class DataBindingTriggerClass {
}
