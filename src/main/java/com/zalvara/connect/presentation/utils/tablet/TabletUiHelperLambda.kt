package com.zalvara.connect.presentation.utils.tablet

// Click wrapper: 0 runs the login click, anything else the edit-profile click.
class TabletUiHelperLambda(
  val classId: Int,
  val click: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    // Every classId, including 0, ends in the same click invocation.
    when (classId) {
      0 -> click.invoke()

      else -> click.invoke()
    }
  }
}
