/*
 * Captures the generic List<MemberCardWrapper> type for Gson deserialization.
 */
package loyaltypoint.switchcard

import app.loyaltypoint.MemberCardWrapper
import com.google.gson.reflect.TypeToken

class SwitchCardTypeToken : TypeToken<List<MemberCardWrapper>>()
