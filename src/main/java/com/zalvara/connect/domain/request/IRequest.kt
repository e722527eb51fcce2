/*
 * Defines a marker interface with no members. Request models implement it so that methods such as
 * getTvGuides can accept any of them.
 */
package com.zalvara.connect.domain.request

interface IRequest
