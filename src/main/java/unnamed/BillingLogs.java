/*
 * Builds billing log payloads and a short exception summary to go with them. createEventPayload
 * fills an event message from a BillingInfo and wraps it in a BillingEvent with a type and an
 * origin. createStatusPayload builds a StatusEvent from a response code and an origin. Each method
 * catches its own failures, logs them under the BillingLogger tag and returns null, so callers
 * must handle a null result.
 */
package unnamed;

public abstract class BillingLogs {
    /**
     * Passing this as flags leaves the flags field unset, because createEventPayload writes flags
     * only when they are nonzero.
     */
    public static final int DEFAULT_FLAGS = 0;

    static {
        int version = BillingConstants.version;
    }

    public static BillingEvent createEventPayload(
            int flags, int eventType, BillingInfo PurchaseInfo, String message, EventOrigin origin) {
        try {
            EventBuilder builder = EventProto.newBuilder();

            builder.setKind(PurchaseInfo.kind);
            String token = PurchaseInfo.token;
            // Each write that goes straight through builder.message comes right after
            // ensureMutable; keep that pairing when adding fields.
            builder.ensureMutable();
            EventProto.setToken((EventProto) builder.message, token);

            int responseCode = PurchaseInfo.responseCode;
            // A zero response code, zero flags, a null message and an unspecified origin all count
            // as absent and are left unset.
            if (responseCode != 0) {
                builder.ensureMutable();
                EventProto.setResponseCode((EventProto) builder.message, responseCode);
            }
            if (flags != 0) {
                builder.setFlags(flags);
            }

            if (message != null) {
                builder.ensureMutable();
                EventProto.setMessage((EventProto) builder.message, message);
            }

            BillingEventBuilder billingEventBuilder = BillingEvent.newBuilder();

            billingEventBuilder.setEventInfo(builder);
            billingEventBuilder.setEventType(eventType);

            if (!origin.equals(EventOrigin.BROADCAST_ACTION_UNSPECIFIED)) {
                billingEventBuilder.ensureMutable();
                BillingEvent.setOrigin((BillingEvent) billingEventBuilder.message, origin);
            }

            return (BillingEvent) billingEventBuilder.build();
        } catch (Throwable e) {
            Logger.error("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static StatusEvent createStatusPayload(int responseCode, EventOrigin origin) {
        try {
            StatusEventBuilder eventBuilder = StatusEvent.newBuilder();

            eventBuilder.ensureMutable();
            StatusEvent statusEvent = (StatusEvent) eventBuilder.message;
            StatusEvent.setResponseCode(statusEvent, responseCode);

            if (!origin.equals(EventOrigin.BROADCAST_ACTION_UNSPECIFIED)) {
                eventBuilder.ensureMutable();

                StatusEvent.setOrigin((StatusEvent) eventBuilder.message, origin);
            }

            return (StatusEvent) eventBuilder.build();
        } catch (Exception e) {
            Logger.error("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static String truncatedExceptionInfo(Exception exception) {
        if (exception == null) {
            return null;
        }

        try {
            String exceptionClassName = exception.getClass().getSimpleName();
            String message = exception.getMessage();
            String str = exceptionClassName + ":" + (message == null ? "" : message);
            int level = Logger.level;

            // Example: an IllegalStateException with message "Billing client disconnected" gives
            // "IllegalStateException:Billing client dis", exactly 40 characters; a null message
            // leaves only the class name and colon.
            if (str.length() > 40) {
                str = str.substring(0, 40);
            }

            return str;
        } catch (Throwable throwable) {
            Logger.error("BillingLogger", "Unable to get truncated exception info", throwable);
            return null;
        }
    }
}
