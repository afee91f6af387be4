/*
 * Writes and reads a PersistedMeta as a three-element structure: request, frames and a nullable
 * observedUntil. The descriptor built in the static block fixes these as element indices 0, 1 and
 * 2. serialize, deserialize and childSerializers must all use that same order. The frames
 * serializer is fetched lazily from PersistedMeta.serializers[1].
 */
package unnamed;

import java.util.Map;

public final class PersistedMetaSerializer implements GeneratedSerializer {
   public static final PersistedMetaSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   @Override
   public KSerializer[] childSerializers() {
      Lazy[] serializers = PersistedMeta.serializers;
      return new KSerializer[]{RadarRequestSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), SerializerUtils.nullable(LongSerializer.INSTANCE)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = PersistedMetaSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Lazy[] serializers = PersistedMeta.serializers;
      boolean decoding = true;
      // Records which elements were decoded, with bit 1 for request, 2 for frames and 4 for
      // observedUntil, and is passed to the PersistedMeta constructor; reading only request and
      // observedUntil gives 1 | 4 = 5.
      int mask = 0;
      RadarRequest request = null;
      Map frames = null;
      Long observedUntil = null;

      while (decoding) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            // -1 is the decoder's end-of-structure index.
            case -1:
               decoding = false;
               break;
            case 0:
               request = (RadarRequest) input.decodeSerializableElement(descriptor, 0, RadarRequestSerializer.INSTANCE, request);
               mask |= 1;
               break;
            case 1:
               frames = (Map) input.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), frames);
               mask |= 2;
               break;
            case 2:
               // The nullable path lets a null observedUntil round-trip as null.
               observedUntil = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, observedUntil);
               mask |= 4;
               break;
            // An index outside 0 to 2 is reported, and the method returns null without ending the
            // structure.
            default:
               ErrorReporter.unknownElement(index);
               return null;
         }
      }

      input.endStructure(descriptor);
      return new PersistedMeta(mask, request, frames, observedUntil);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      PersistedMeta meta = (PersistedMeta) value;
      SerialDescriptor descriptor = PersistedMetaSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Lazy[] serializers = PersistedMeta.serializers;
      // Elements are written in descriptor order, and observedUntil goes through the nullable path
      // to match the decoder.
      output.encodeSerializableElement(descriptor, 0, RadarRequestSerializer.INSTANCE, meta.request);
      output.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), meta.frames);
      output.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, meta.observedUntil);
      output.endStructure(descriptor);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return CoroutineUtils.EMPTY_SERIALIZERS;
   }

   static {
      PersistedMetaSerializer instance = new PersistedMetaSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.weatherstation.map.RadarView.PersistedMeta", instance, 3);
      // Each addElement passes false, so none of the three elements is marked optional.
      serialDescriptor.addElement("request", false);
      serialDescriptor.addElement("frames", false);
      serialDescriptor.addElement("observedUntil", false);
      descriptor = serialDescriptor;
   }

}
