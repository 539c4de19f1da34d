package payment.resource;

import app.resources.R;

/** The pay SDK's strings, as its Google Pay request reads them (payment.resource.StringIds). */
public final class StringIds {
    /** The Google Pay gateway that tokenizes the card (the pay SDK's processor). */
    public static int gateway_processor_name = R.string.gateway_processor_name;
}
