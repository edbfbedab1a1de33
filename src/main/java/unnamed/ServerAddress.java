package unnamed;

public final class ServerAddress {

    public final byte kind;
    public final String host;
    public final String name;
    public final boolean secure;

    public ServerAddress(String host, String name, boolean secure, byte kind) {
        this.kind = kind;
        this.host = host;
        this.name = name;
        this.secure = secure;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "http" + (this.secure ? "s" : "") + "://" + this.host;
            default:
                return super.toString();
        }
    }
}
