/*
 * Stands in for the app's web service (its data side): what WebServiceStandIn is sent, kept in
 * memory, and the seed data the service holds (categories, the cooperation text, the service's own
 * number analyses, rate parameters, countries with cooperation on, calling codes). Every answer of
 * the stand-in server is worked out from here. Numbers are filed per country as national digits.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ServiceStore {
    /** One number report (setnumber5). category is the id the user chose, 0 from background. */
    public record Report(String device, String country, String number, int category, String comment, long time) {
    }

    /** One uploaded call of the device's log (setblocking4); country is the device's, as registered. */
    public record Blocking(String device, String country, String number, String date, boolean blocked) {
    }

    // Seed data and settings: public so that a test can change them before the app asks.
    /** Category id -> {category code of the number analysis, English name, Spanish name}. */
    public final Map<Integer, String[]> categories = new LinkedHashMap<>();
    /** Language -> text of the cooperation dialog (getaddcooptext). */
    public final Map<String, String> coopText = new HashMap<>();
    /** Country -> number -> category code found by the service's own analysis. */
    public final Map<String, Map<String, String>> analysedNumbers = new HashMap<>();
    /** Rate-dialog parameters (getrateparameters). */
    public final Map<String, Integer> rateParameters = new LinkedHashMap<>();
    /** Countries where the cooperative reporting is on (iscountryactivated). */
    public final Set<String> activatedCountries = new HashSet<>();
    /** Country -> international calling code. */
    public final Map<String, String> callingCodes = new LinkedHashMap<>();
    /** Distinct reporting devices that activate a number when a request names no count. */
    public volatile int reportsNeeded = 3;

    private final List<Report> reports = new ArrayList<>();
    private final List<Blocking> blockings = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();

    public ServiceStore() {
        String[][] seed = {{"1", "desconocido", "General", "General"}, {"2", "telemarketing", "Telemarketing", "Telemarketing"},
                {"3", "estafa_bancaria", "Scam", "Estafa"}, {"4", "cobros", "Debt collection", "Cobros"},
                {"5", "encuesta", "Survey", "Encuesta"}, {"6", "robocall", "Robocall", "Llamada automática"},
                {"7", "seguros", "Insurance", "Seguros"}, {"8", "banca", "Bank", "Banca"},
                {"9", "politica", "Politics", "Política"}, {"10", "operadora", "Phone carrier", "Operadora"}};
        for (String[] c : seed) {
            categories.put(Integer.valueOf(c[0]), new String[]{c[1], c[2], c[3]});
        }
        coopText.put("en", "Help other users: tell us what kind of call this number makes.");
        coopText.put("es", "Ayuda a otros usuarios: dinos qué tipo de llamadas hace este número.");
        analysedNumbers.put("es", new HashMap<>(Map.of("900000001", "telemarketing", "900000002", "encuesta")));
        analysedNumbers.put("us", new HashMap<>(Map.of("5550100001", "robocall")));
        rateParameters.put("TriggerMode", 1);
        rateParameters.put("TriggerAmount", 3);
        rateParameters.put("TriggerDays", 4);
        rateParameters.put("TriggerIncremental", 2);
        activatedCountries.addAll(List.of("es", "us", "gb", "fr", "it", "de", "pt", "mx", "ar", "co"));
        String[] codes = {"es", "34", "us", "1", "gb", "44", "fr", "33", "it", "39", "de", "49", "pt", "351",
                "mx", "52", "ar", "54", "co", "57", "cl", "56", "br", "55"};
        for (int i = 0; i < codes.length; i += 2) {
            callingCodes.put(codes[i], codes[i + 1]);
        }
    }

    /** Every request the server was sent, by endpoint ("setnotspam", "analyzeNumber"...), oldest first. */
    public synchronized List<Map<String, String>> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, List.of()));
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Blocking> blockings() {
        return new ArrayList<>(blockings);
    }

    /** The parameters a device last registered with (setorupdatedevice*, setlastgetting3), or null. */
    public synchronized Map<String, String> device(String imei) {
        Map<String, String> d = devices.get(imei);
        return d == null ? null : new HashMap<>(d);
    }

    synchronized void log(String endpoint, Map<String, String> params) {
        received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(params);
    }

    /** Merges the parameters into the device's record; true when the device was new. */
    synchronized boolean putDevice(String imei, Map<String, String> params) {
        boolean added = !devices.containsKey(imei);
        Map<String, String> d = devices.computeIfAbsent(imei, k -> new HashMap<>());
        params.forEach((k, v) -> {
            if (!k.equals("usr") && !k.equals("psw")) d.put(k, v);
        });
        return added;
    }

    /** Files a report; false (not allowed) for a blank number or one this device already reported. */
    public synchronized boolean addReport(Report report) {
        if (report.number().isEmpty()) {
            return false;
        }
        for (Report r : reports) {
            if (r.device().equals(report.device()) && r.country().equals(report.country()) && r.number().equals(report.number())) {
                return false;
            }
        }
        return reports.add(report);
    }

    synchronized void addBlocking(String device, String rawNumber, String date, boolean blocked) {
        Map<String, String> d = devices.get(device);
        String[] split = split(rawNumber, d == null ? "" : d.getOrDefault("id_country", ""));
        blockings.add(new Blocking(device, split[0], split[1], date, blocked));
    }

    /**
     * {country, national digits} of a number as the app sends it. A leading '+' (or the space it
     * becomes in an unencoded query) or "00" marks an international number: its calling code is cut
     * off, and gives the country when the app sent none that fits.
     */
    public String[] split(String raw, String country) {
        String c = country == null ? "" : country.trim().toLowerCase(Locale.ROOT);
        String s = raw == null ? "" : raw;
        String digits = s.replaceAll("[^0-9]", "");
        boolean international = s.startsWith("+") || s.startsWith(" ") || s.trim().startsWith("00");
        if (s.trim().startsWith("00")) {
            digits = digits.substring(2);
        }
        if (international) {
            String code = callingCodes.get(c);
            if (code == null || !digits.startsWith(code)) {
                code = null;
                for (Map.Entry<String, String> e : callingCodes.entrySet()) {
                    if (digits.startsWith(e.getValue()) && (code == null || e.getValue().length() > code.length())) {
                        c = e.getKey();
                        code = e.getValue();
                    }
                }
            }
            if (code != null) {
                digits = digits.substring(code.length());
            }
        }
        return new String[]{c, digits};
    }

    /** The number with its country's calling code ("+34600..."), or as it is when the code is unknown. */
    public String international(String country, String number) {
        String code = callingCodes.get(country);
        return code == null ? number : "+" + code + number;
    }

    /** Same number: equal digits, or one ends with the other (a calling code in front) and has 7+. */
    static boolean same(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        String shorter = a.length() <= b.length() ? a : b;
        String longer = shorter == a ? b : a;
        return longer.equals(shorter) || (shorter.length() >= 7 && longer.endsWith(shorter));
    }

    /** Numbers reported in a country -> the distinct devices that reported each, in report order. */
    public synchronized Map<String, Set<String>> reporters(String country) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        for (Report r : reports) {
            if (r.country().equals(country)) {
                out.computeIfAbsent(r.number(), k -> new HashSet<>()).add(r.device());
            }
        }
        return out;
    }

    /**
     * Suspicious numbers of a country: reported by fewer devices than activate them, or only
     * blocked. Score = reporting devices + devices that blocked it.
     */
    public synchronized Map<String, Integer> suspicious(String country) {
        Map<String, Set<String>> reported = reporters(country);
        Map<String, Set<String>> blockers = new LinkedHashMap<>();
        for (Blocking b : blockings) {
            if (b.blocked() && b.country().equals(country) && !b.number().isEmpty()) {
                blockers.computeIfAbsent(b.number(), k -> new HashSet<>()).add(b.device());
            }
        }
        Map<String, Integer> out = new LinkedHashMap<>();
        Set<String> numbers = new java.util.LinkedHashSet<>(reported.keySet());
        numbers.addAll(blockers.keySet());
        for (String n : numbers) {
            int byReports = reported.getOrDefault(n, Set.of()).size();
            int score = byReports + blockers.getOrDefault(n, Set.of()).size();
            if (score > 0 && byReports < reportsNeeded) {
                out.put(n, score);
            }
        }
        return out;
    }

    /** Lookup signals of a number sent as digits only (getnumbersignals1), over every country. */
    public synchronized Map<String, Object> signals(String digits) {
        Set<String> devs = new HashSet<>();
        Set<String> blockers = new HashSet<>();
        List<String> comments = new ArrayList<>();
        int requests = 0;
        for (Report r : reports) {
            if (same(r.number(), digits)) {
                requests++;
                devs.add(r.device());
                if (!r.comment().isBlank()) comments.add(r.comment());
            }
        }
        for (Blocking b : blockings) {
            if (b.blocked() && same(b.number(), digits)) blockers.add(b.device());
        }
        boolean activated = devs.size() >= reportsNeeded;
        return WebServiceStandIn.map("activated", activated ? 1 : 0, "requests", requests,
                "autoSuspicious", !activated && devs.size() + blockers.size() > 0 ? 1 : 0, "comments", comments);
    }

    /** The category code users gave a number most often (ties: the latest), or null. */
    private String userCategory(List<Report> hits) {
        Map<String, Integer> counts = new HashMap<>();
        String best = null;
        for (Report r : hits) {
            String[] c = categories.get(r.category());
            if (c == null || c[0].equals("desconocido")) continue;
            int n = counts.merge(c[0], 1, Integer::sum);
            if (best == null || n >= counts.get(best)) best = c[0];
        }
        return best;
    }

    /** Forensic categories of a country: the service's analyses, then what its users chose. */
    public synchronized List<Object> forensicCategories(String country) {
        List<Object> out = new ArrayList<>();
        analysedNumbers.getOrDefault(country, Map.of()).forEach((n, c) ->
                out.add(WebServiceStandIn.map("Number", n, "Category", c, "Source", "analisis")));
        for (String n : reporters(country).keySet()) {
            List<Report> hits = reports.stream().filter(r -> r.country().equals(country) && r.number().equals(n)).toList();
            String code = userCategory(hits);
            if (code != null) out.add(WebServiceStandIn.map("Number", n, "Category", code, "Source", "usuario"));
        }
        return out;
    }

    /** Number analysis (/analyzeNumber) from the service's analyses and the reports it holds. */
    public synchronized Map<String, Object> analysis(String rawNumber, String country, String locale) {
        String[] split = split(rawNumber, country);
        List<Report> hits = reports.stream().filter(r -> same(r.number(), split[1])).toList();
        String code = null;
        for (Map.Entry<String, String> e : analysedNumbers.getOrDefault(split[0], Map.of()).entrySet()) {
            if (same(e.getKey(), split[1])) code = e.getValue();
        }
        boolean analysed = code != null;
        if (!analysed) code = userCategory(hits);
        long devs = hits.stream().map(Report::device).distinct().count();
        String label = "";
        for (String[] c : categories.values()) {
            if (c[0].equals(code)) label = "es".equals(locale) ? c[2] : c[1];
        }
        List<String> evidence = new ArrayList<>();
        hits.forEach(r -> { if (!r.comment().isBlank()) evidence.add(r.comment()); });
        double confidence = code == null ? 0.0 : analysed ? 0.9 : Math.min(0.95, 0.5 + 0.1 * devs);
        return WebServiceStandIn.map("category", code == null ? "desconocido" : code, "categoryLabel", label,
                "confidence", confidence, "caller", "", "summary", devs == 0 ? "No reports" : "Reported by " + devs + " users",
                "evidence", evidence, "sources", analysed ? List.of("analysis") : devs > 0 ? List.of("user reports") : List.of(),
                "source", analysed ? "analysis" : "reports");
    }
}
