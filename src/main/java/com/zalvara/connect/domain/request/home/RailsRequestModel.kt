/*
 * IRequest payload where only Type is required; Slug, PropertyClass, Property and IsFavourite
 * default to null when omitted.
 */
package com.zalvara.connect.domain.request.home

import com.zalvara.connect.domain.request.IRequest

data class RailsRequestModel(
    var Type:Int,
    var Slug:String?=null,
    var PropertyClass:String?=null,
    var Property:String?=null,
    var IsFavourite:Boolean?=null
): IRequest
