package com.rallatra.rallatra_android.athtools.thridtools.alipay;

import java.util.Map;

/**
 * The result PayTask.payV2 answers: resultStatus ("9000" paid) and result (the signed order
 * reply).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
