/*
 * Provides a request type with no fields, for calls that take an IRequest but need no parameters.
 */
package com.zalvara.connect.domain.request

class EmptyRequest : IRequest
