/*
 * Declares an empty class with no members and no supertype, so its instances carry no data.
 */
package com.zalvara.connect.domain.request.content

class ContentClass
