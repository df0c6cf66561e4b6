/*
 * Holds one compile-time constant choosing the build's B2BConfig company entry.
 */
package unnamed;

import com.privenex.porting.B2BConfig;

public abstract class CompanyConfig {

    public static final B2BConfig.COMPANY_LIST company = B2BConfig.COMPANY_LIST.ACRONIS;
}
