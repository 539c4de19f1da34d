/*
 * Gson type token that carries the generic type of a List of ObreVelItemWrapper for
 * deserialization.
 */
package obrevel

import com.google.gson.reflect.TypeToken

class CardItemListToken :
    TypeToken<List<ObreVelItemWrapper>>()
