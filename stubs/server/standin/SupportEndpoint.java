// Stand-in for the app maker's support endpoint (backend.example/api/SubmitSupportRequest), which the
// support screen posts a request to: {emailAddress, description, metaData}. It refuses a missing or
// malformed e-mail address with 422 (the status the app shows as an invalid address) and a missing
// description with 400; it appends an accepted request, numbered, as one JSON line to its record file
// (target/standin/support-requests.jsonl) and answers with that stored record.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SupportEndpoint implements HttpHandler {
    static final int INVALID_EMAIL = 422;
    private static final Path RECORDS = Paths.get(System.getProperty("standin.supportRequests",
            "target/standin/support-requests.jsonl"));

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.respond(exchange, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> request = Json.parseObject(StandInServer.readBody(exchange));
        String email = request.get("emailAddress");
        String description = request.get("description");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            StandInServer.respond(exchange, INVALID_EMAIL, "text/plain", "Invalid e-mail address: " + email);
            return;
        }
        if (description == null || description.trim().isEmpty()) {
            StandInServer.respond(exchange, 400, "text/plain", "The description is missing");
            return;
        }
        String metaData = request.get("metaData");
        String stored;
        synchronized (SupportEndpoint.class) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", received().size() + 1);
            record.put("emailAddress", email.trim());
            record.put("description", description);
            record.put("metaData", metaData == null ? null : Json.parseObject(metaData));
            stored = Json.write(record);
            Files.createDirectories(RECORDS.toAbsolutePath().getParent());
            Files.write(RECORDS, (stored + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        StandInServer.respond(exchange, 200, "application/json", stored);
    }

    /** The requests stored so far, one JSON object each, oldest first. */
    public static List<String> received() throws IOException {
        return Files.exists(RECORDS) ? Files.readAllLines(RECORDS, StandardCharsets.UTF_8) : new ArrayList<>();
    }
}
