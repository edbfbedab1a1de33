// Stand-in for gRPC's ClientStream/forwarding stream as CompositeHandler forwards to it (gRPC is not served).
package unnamed;

public interface Delegate {
    void halfClose();

    void setDecompressors(DecompressorSet decompressors);

    void request(int count);

    void flush();

    void setCompressor(Compressor compressor);

    boolean isReady();

    void setOptions(Options options);

    void setFilter(Filter filter);

    void pause();

    void cancel(StatusHolder status);

    void setMaxMessageSize(int size);

    void subscribe(Subscriber subscriber);

    void setCallback(CallbackHandler callbackHandler);

    void reset();
}
