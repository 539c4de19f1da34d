package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutIds
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The regular (subscription) order's instructions (route RegularOrderInstructionFragmentRoute, base
 * args only): its layout layout_product_regular_order_instruction.
 */
class RegularOrderInstructionFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.layout_product_regular_order_instruction, container, false)
}
