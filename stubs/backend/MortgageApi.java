/*
 * Part of the replacement server (see Backend): the mortgage simulation back end
 * (prod-mortgage-api.example). A simulation finances an amount over a number of monthly
 * instalments at a yearly interest rate (percent) with constant amortisation: every instalment
 * repays amount / n and the month's interest on what is still owed, so they fall month by month.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MortgageApi {

    private MortgageApi() {
    }

    static void register(Router router) {
        router.on("POST", "/v1/simulation", r -> simulate(r.json().getAsJsonObject()));
    }

    private static Response simulate(JsonObject params) {
        double amount = params.has("mortgage") ? params.get("mortgage").getAsDouble() : 0;
        double yearlyRate = params.has("interestRate") ? params.get("interestRate").getAsDouble() : -1;
        int months = params.has("installments") ? params.get("installments").getAsInt() : 0;
        if (amount <= 0 || yearlyRate < 0 || months <= 0) {
            return AccountApi.error(400, "error", "mortgage and installments must be positive, interestRate not negative");
        }
        double monthlyRate = Math.pow(1 + yearlyRate / 100, 1.0 / 12) - 1;
        double amortisation = amount / months;
        JsonArray installments = new JsonArray();
        for (int k = 0; k < months; k++) {
            double owed = amount - k * amortisation;
            installments.add(Math.round((amortisation + owed * monthlyRate) * 100) / 100.0);
        }
        JsonObject result = new JsonObject();
        result.add("installments", installments);
        return Response.json(result);
    }
}
