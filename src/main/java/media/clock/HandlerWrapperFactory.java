package media.clock;

/** Holds the shared {@link SystemHandlerWrapperFactory} instance. */
public interface HandlerWrapperFactory {

  /** The shared factory instance. */
  SystemHandlerWrapperFactory DEFAULT_FACTORY =
      new SystemHandlerWrapperFactory();

}
