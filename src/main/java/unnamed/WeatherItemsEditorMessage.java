/*
 * Defines a message type whose empty DEFAULT_INSTANCE is registered with GeneratedMessageBase when
 * the class loads; dispatch returns objects tied to that instance.
 */
package unnamed;

public final class WeatherItemsEditorMessage extends GeneratedMessageBase {
    private static final WeatherItemsEditorMessage DEFAULT_INSTANCE = new WeatherItemsEditorMessage();
    private int flags;
    private int count;
    private MessageList items = EmptyLists.EMPTY;
    private String name = "";

    static {
        GeneratedMessageBase.register(WeatherItemsEditorMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // Selects by i - 1: i of 1 gives the byte 1, 3 a MessageLayout, 4 a new instance, 5 a
        // MessageWrapper and 6 the shared default; any other i, including 2, throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new WeatherItemsEditorMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
