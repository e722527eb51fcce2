package com.zalvara.sportbilly.model;

import java.util.LinkedHashMap;

/**
 * Untyped body of a stats-service response. ApiCall turns it back into JSON and reads it again
 * as the model class the helper asked for, so it only has to keep every field it was given.
 */
public class BaseResponseObject extends LinkedHashMap<String, Object> {
}
