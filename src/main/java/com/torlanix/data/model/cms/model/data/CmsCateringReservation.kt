package com.torlanix.data.model.cms.model.data

/**
 * A CMS catering reservation module (CateringReservation) (cms.item.CmsCateringReservationItem).
 */
class CmsCateringReservation
