/*
 * Concrete value class behind ServerRequest, holding the type, endpoint and auth token that the
 * builder collects. The nested Builder rejects null in each setter, and build refuses to create an
 * instance until all three are set; equality and hashing then use only these three values.
 */
package co.solvoro.networkmanager.core.rest;

import co.solvoro.networkmanager.core.rest.network.TypeRequest;

final class AutoValue_ServerRequest extends ServerRequest {

  private final TypeRequest typeRequest;
  private final String endPoint;
  private final String authToken;

  private AutoValue_ServerRequest(
      TypeRequest typeRequest,
      String endPoint,
      String authToken) {
    this.typeRequest = typeRequest;
    this.endPoint = endPoint;
    this.authToken = authToken;
  }

  @Override
  public TypeRequest typeRequest() {
    return typeRequest;
  }

  @Override
  public String endPoint() {
    return endPoint;
  }

  @Override
  public String authToken() {
    return authToken;
  }

  @Override
  public String toString() {
    return "ServerRequest{"
        + "typeRequest=" + typeRequest + ", "
        + "endPoint=" + endPoint + ", "
        + "authToken=" + authToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ServerRequest) {
      ServerRequest that = (ServerRequest) o;
      // Compares with any ServerRequest through its accessors; headers, fields, body and content
      // type kept in ServerRequest play no part, so two requests differing only there are equal.
      return this.typeRequest.equals(that.typeRequest())
          && this.endPoint.equals(that.endPoint())
          && this.authToken.equals(that.authToken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each value is mixed in by multiplying by 1000003 and XOR-ing its hash: with hashes a, b, c
    // the result is ((((1000003 ^ a) * 1000003) ^ b) * 1000003) ^ c, in int arithmetic that wraps
    // on overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= typeRequest.hashCode();
    h$ *= 1000003;
    h$ ^= endPoint.hashCode();
    h$ *= 1000003;
    h$ ^= authToken.hashCode();
    return h$;
  }

  static final class Builder extends ServerRequest.Builder {
    private TypeRequest typeRequest;
    private String endPoint;
    private String authToken;
    @Override
    public ServerRequest.Builder typeRequest(TypeRequest typeRequest) {
      if (typeRequest == null) {
        throw new NullPointerException("Null typeRequest");
      }
      this.typeRequest = typeRequest;
      return this;
    }
    @Override
    public ServerRequest.Builder endPoint(String endPoint) {
      if (endPoint == null) {
        throw new NullPointerException("Null endPoint");
      }
      this.endPoint = endPoint;
      return this;
    }
    @Override
    public ServerRequest.Builder authToken(String authToken) {
      if (authToken == null) {
        throw new NullPointerException("Null authToken");
      }
      this.authToken = authToken;
      return this;
    }
    @Override
    public ServerRequest build() {
      // Names of unset properties are appended one by one, so with only typeRequest set the
      // message ends with endPoint authToken.
      String missing = "";
      if (typeRequest == null) {
        missing += " typeRequest";
      }
      if (endPoint == null) {
        missing += " endPoint";
      }
      if (authToken == null) {
        missing += " authToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ServerRequest(
          this.typeRequest,
          this.endPoint,
          this.authToken);
    }
  }

}
