/*
 * Single-method factory that turns a model request into a model result.
 */
package app.provider;

import app.model.ModelResult;
import app.request.ModelRequest;

public interface ModelFactory {
    ModelResult create(ModelRequest request);
}
