/*
 * Mutable holder for one DelegatingLogger, null until assigned.
 */
package fenvedor;

import logging.DelegatingLogger;

public final class LoggerHolder {

    public DelegatingLogger logger;

}
