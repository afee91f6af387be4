/*
 * Immutable value object that holds twelve device and build descriptors. The constructor fills
 * every field once and nothing changes them later, so the results of equals and hashCode stay
 * stable when instances are used as map keys or set members. equals, hashCode and toString all
 * walk the fields in one order: sdkVersion first, applicationBuild last.
 */
package unnamed;

public final class AndroidClientInfo extends j4 {
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * This field is a boxed Integer, so equals compares it by value through Integer.equals rather
     * than by reference.
     */
    public final Integer sdkVersion;

    /**
     * The constructor checks none of its arguments. equals and hashCode call a method on every
     * field, so they only work when all twelve fields are non-null, while toString still works
     * with null fields.
     */
    public AndroidClientInfo(final Integer sdkVersion, final String model, final String hardware, final String device, final String product, final String osBuild, final String manufacturer, final String fingerprint, final String locale, final String country, final String mccMnc, final String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * A reference to this same object returns true at once. Otherwise all twelve fields must
     * match.
     */
    @Override
    public final boolean equals(final Object other) {
        if (other != this) {
            if (other instanceof j4) {
                final AndroidClientInfo androidClientInfo = (AndroidClientInfo) other;
                // Each field is compared with its own equals, in declaration order, and the first
                // mismatch drops through to the final false.
                if (this.sdkVersion.equals(androidClientInfo.sdkVersion)) {
                    if (this.model.equals(androidClientInfo.model)) {
                        if (this.hardware.equals(androidClientInfo.hardware)) {
                            if (this.device.equals(androidClientInfo.device)) {
                                if (this.product.equals(androidClientInfo.product)) {
                                    if (this.osBuild.equals(androidClientInfo.osBuild)) {
                                        if (this.manufacturer.equals(androidClientInfo.manufacturer)) {
                                            if (this.fingerprint.equals(androidClientInfo.fingerprint)) {
                                                if (this.locale.equals(androidClientInfo.locale)) {
                                                    if (this.country.equals(androidClientInfo.country)) {
                                                        if (this.mccMnc.equals(androidClientInfo.mccMnc)) {
                                                            if (this.applicationBuild.equals(androidClientInfo.applicationBuild)) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The method reaches this line for a null argument, for an argument of a non-matching
            // type, or for the first unequal field.
            return false;
        }
        return true;
    }

    /**
     * The fold starts from sdkVersion's hash XOR 1000003. Each later step multiplies by 1000003
     * and XORs in the next field's hash, and int overflow wraps silently. Example: sdkVersion 1
     * gives a seed of 1 ^ 1000003 = 1000002. Objects that are equal share every field, so their
     * hashes match. Reordering the fields changes every hash.
     */
    @Override
    public final int hashCode() {
        return (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.hardware.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003 ^ this.product.hashCode()) * 1000003 ^ this.osBuild.hashCode()) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.fingerprint.hashCode()) * 1000003 ^ this.locale.hashCode()) * 1000003 ^ this.country.hashCode()) * 1000003 ^ this.mccMnc.hashCode()) * 1000003 ^ this.applicationBuild.hashCode();
    }

    /**
     * The output looks like AndroidClientInfo{sdkVersion=30, model=..., applicationBuild=...}.
     * StringBuilder.append(Object) writes a null field as the text null instead of throwing.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AndroidClientInfo{sdkVersion=");
        sb.append(this.sdkVersion);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", hardware=");
        sb.append(this.hardware);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", osBuild=");
        sb.append(this.osBuild);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", fingerprint=");
        sb.append(this.fingerprint);
        sb.append(", locale=");
        sb.append(this.locale);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", mccMnc=");
        sb.append(this.mccMnc);
        sb.append(", applicationBuild=");
        sb.append(this.applicationBuild);
        sb.append("}");
        return sb.toString();
    }
}
