/*
 * Process-wide holder of the two protocol strategies HttpJsonHandler reads for every request. Both
 * stay null until init is called, so init must run before the first post.
 */
package com.belvilor.base.json;

/**
 * Holds the protocol's parse handler and error manager that every HttpJsonHandler uses.
 */
public class JsonService {

    private static final JsonService INSTANCE = new JsonService();

    private HttpJsonHandler.ParseHandler parseHandler;

    private HttpJsonHandler.ErrorManager errorManager;

    public static JsonService getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces both strategies for every later request.
     */
    public void init(HttpJsonHandler.ParseHandler parseHandler, HttpJsonHandler.ErrorManager errorManager) {
        this.parseHandler = parseHandler;
        this.errorManager = errorManager;
    }

    HttpJsonHandler.ParseHandler getParseHandler() {
        return parseHandler;
    }

    HttpJsonHandler.ErrorManager getErrorManager() {
        return errorManager;
    }
}
