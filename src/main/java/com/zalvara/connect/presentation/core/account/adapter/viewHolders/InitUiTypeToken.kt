/*
 * Keeps InitUi's type at runtime so Gson's fromJson can deserialize it.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.zalvara.connect.domain.uiModel.init.InitUi
import com.google.gson.reflect.TypeToken

class InitUiTypeToken : TypeToken<InitUi>()
