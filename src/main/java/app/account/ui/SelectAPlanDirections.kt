/*
 * Describes navigation from the account screen to plan selection with where it was opened from,
 * the subscription flow and an optional catalog. Each enum is stored as Parcelable or Serializable
 * according to which interface its type implements, and the bundle is rebuilt on every read;
 * equals, hashCode and toString cover all three values. The companion factory builds an instance
 * from an ordinal instead of an enum value.
 */
package app.account.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import java.io.Serializable

class SelectAPlanDirections(
  val openfrom: SelectAPlanFragmentOpenFrom,
  val subscriptionFlow: SubscriptionFlowEnum,
  val catalog: String?
) : NavDirections {
  override val actionId: Int get() = R.id.action_accountFragment_to_selectAPlanFragment

  override val arguments: Bundle get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
          this.putParcelable("openfrom", this@SelectAPlanDirections.openfrom as Parcelable)}
      else if (Serializable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
          this.putSerializable("openfrom", this@SelectAPlanDirections.openfrom)}
      if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
          this.putParcelable("subscriptionFlow", this@SelectAPlanDirections.subscriptionFlow as Parcelable)}
      else if (Serializable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
          this.putSerializable("subscriptionFlow", this@SelectAPlanDirections.subscriptionFlow)}
      this.putString("catalog", this@SelectAPlanDirections.catalog)
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is SelectAPlanDirections) return false
    if (openfrom != other.openfrom) return false
    if (subscriptionFlow != other.subscriptionFlow) return false
    if (catalog != other.catalog) return false
    return true
  }

  /**
   * Nested 31-multipliers weight the fields by position; a null catalog adds 0.
   */
  public override fun hashCode(): Int = 31 * (31 * openfrom.hashCode() + subscriptionFlow.hashCode()) +
      catalog.hashCode()

  /**
   * values()[openFromOrdinal] throws ArrayIndexOutOfBoundsException when the ordinal is negative
   * or not below the enum's entry count.
   */
  public companion object {
    /**
     * The player opens plan selection by the ordinal of its SelectAPlanFragmentOpenFrom (7 is
     * FREE_CONTENT), in the ASIA flow.
     */
    public fun create(catalog: String?, openFromOrdinal: Int): SelectAPlanDirections =
        SelectAPlanDirections(SelectAPlanFragmentOpenFrom.values()[openFromOrdinal], SubscriptionFlowEnum.ASIA, catalog)
  }

  /**
   * Names the navigation action rather than the class, listing all three values.
   */
  public override fun toString(): String =
      "ActionAccountFragmentToSelectAPlanFragment(openfrom=$openfrom, subscriptionFlow=$subscriptionFlow, catalog=$catalog)"
}
