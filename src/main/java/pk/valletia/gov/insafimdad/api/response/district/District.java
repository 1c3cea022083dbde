package pk.valletia.gov.insafimdad.api.response.district;

import com.orm.SugarRecord;

/**
 * A district row of get_districts, stored as a whole list by the splash sync.
 */
public class District extends SugarRecord {
}
