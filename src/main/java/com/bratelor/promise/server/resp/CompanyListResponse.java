/*
 * Read-only response wrapping a list of Company entries, returned exactly as stored.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.util.List;

public class CompanyListResponse implements Serializable {
    private List<Company> companyList;

    public List<Company> getCompanyList() {
        return companyList;
    }
}
