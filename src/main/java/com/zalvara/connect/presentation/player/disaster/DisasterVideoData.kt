/*
 * A video data type that adds nothing to BaseVideoData.
 */
package com.zalvara.connect.presentation.player.disaster

import com.zalvara.connect.presentation.player.base.BaseVideoData

class DisasterVideoData : BaseVideoData() {
}
