package app.content

import com.zalvara.connect.domain.uiModel.content.contentData.ContentDataUi

/** Receives a content-data request's result: the data, an error message or a throwable, the others null. */
typealias ContentCallback = (ContentDataUi?, Any?, Throwable?) -> Unit
