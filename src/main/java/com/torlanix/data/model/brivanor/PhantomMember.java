package com.torlanix.data.model.brivanor;

/**
 * The web API's answer to getIsPhantomMember: Data is true when the signed-in member is a phantom
 * member (no VIP membership of its own); the cart and the member zone read it.
 */
public class PhantomMember {
    public Boolean Data;
}
