package com.application.bmc.prosafe.Utils;

/**
 * Placeholder type for a logger field; it has no members.
 */
public class Logger {
}
