package app.result

/**
 * A mapped result of the Rx mappers' default kind (app.resource.ShopStatusMapper's kinds other than
 * 0 and 1, app.memberbinding.MemberBindingMapper's last kind): the mappers only cast to it.
 */
class ItemResult<T>
