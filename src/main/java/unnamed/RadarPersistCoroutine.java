/*
 * Coroutine block that persists radar data for a RadarView; the mode byte chooses the work and the
 * types of payload and extra. Modes 0 and 1 write a byte array to the view's disk cache under a
 * string key. Mode 2 serializes metadata and frames to radar_meta.json in the app's cache
 * directory. invoke makes a fresh instance through create, bound to the given continuation, and
 * runs invokeSuspend on it.
 */
package unnamed;

import android.util.Log;

import com.zenlanix.weatherstation.map.RadarView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RadarPersistCoroutine extends CoroutineBlock implements BinaryFunction {
    public final RadarView radarView;
    public final Object payload;
    public final Object extra;
    public final byte mode;

    public RadarPersistCoroutine(RadarView radarView, Object payload, Object extra, ContinuationHandle continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.radarView = radarView;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        switch (this.mode) {
            case 0:
                return new RadarPersistCoroutine(this.radarView, (String) this.payload, (byte[]) this.extra, continuation, (byte) 0);
            case 1:
                return new RadarPersistCoroutine(this.radarView, (String) this.payload, (byte[]) this.extra, continuation, (byte) 1);
            default:
                return new RadarPersistCoroutine(this.radarView, (RadarMeta) this.payload, (RadarFrames) this.extra, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((RadarPersistCoroutine) create((ScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((RadarPersistCoroutine) create((ScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((RadarPersistCoroutine) create((ScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String logTag = "RadarView";

        switch (this.mode) {
            case 0:
                // A failure carried in the resumed value is rethrown before any file is written.
                ResultChecks.throwOnFailure(obj);
                Logger2 companion = RadarView.DEFAULT_BITMAP_CACHE_KEY;
                this.radarView.writeDiskCache((String) this.payload, (byte[]) this.extra);
                return UnitValue.INSTANCE;
            case 1:
                ResultChecks.throwOnFailure(obj);
                Logger2 companion2 = RadarView.DEFAULT_BITMAP_CACHE_KEY;
                this.radarView.writeDiskCache((String) this.payload, (byte[]) this.extra);
                return UnitValue.INSTANCE;
            default:
                ResultChecks.throwOnFailure(obj);
                RadarMeta metaWrapper = (RadarMeta) this.payload;
                RadarFrames frameHolder = (RadarFrames) this.extra;
                Logger2 companion3 = RadarView.DEFAULT_BITMAP_CACHE_KEY;
                try {
                    LinkedHashMap originalMap = frameHolder.frames;
                    // keys become epoch milliseconds
                    LinkedHashMap convertedMap = new LinkedHashMap(CollectionsUtil.mapCapacity(originalMap.size()));
                    Iterator iterator = originalMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        convertedMap.put(((Date) entry.getKey()).getTime(), entry.getValue());
                    }
                    Long seed = frameHolder.seed;
                    RadarMetaDto wrapperDto = new RadarMetaDto(metaWrapper, convertedMap, seed);
                    File jsonFile = new File(this.radarView.getContext().getCacheDir(), "radar_meta.json");
                    String serialized = companion3.serialize(RadarMetaDto.Companion.serializer(), wrapperDto);
                    Charset encoding = CharsetConstants.defaultCharset;
                    // If writing fails, the stream is closed with the error attached and the error
                    // is rethrown. An Exception then reaches the outer catch and is logged. On
                    // success, the stream is closed after writing.
                    FileOutputStream fileStream = new FileOutputStream(jsonFile);
                    try {
                        TextFileWriter.writeText(fileStream, serialized, encoding);
                    } catch (Throwable writeError) {
                        CloseableUtils.closeAfterFailure(fileStream, writeError);
                        throw writeError;
                    }
                    fileStream.close();
                    return UnitValue.INSTANCE;
                } catch (Exception exception) {
                    // The failure is only logged and unit is still returned, so callers cannot
                    // tell that the file was not written.
                    Log.e(logTag, "Error persisting radar meta", exception);
                }
        }
        return UnitValue.INSTANCE;
    }
}
