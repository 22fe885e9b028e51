// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
// the answer to an mtop call; with no gateway none is ever filled in, so it holds no headers,
// no codes and is never a success.
package mtopsdk.mtop.domain;

import java.util.List;
import java.util.Map;

public class MtopResponse {
    private String retCode;
    private String retMsg;
    private String mappingCode;
    private Map<String, List<String>> headerFields;

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    /** mtop's success codes all start with "SUCCESS". */
    public boolean isApiSuccess() {
        return retCode != null && retCode.startsWith("SUCCESS");
    }
}
