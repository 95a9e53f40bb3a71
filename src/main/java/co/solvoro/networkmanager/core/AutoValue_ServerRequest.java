/*
 * Concrete value class behind ServerRequest. It holds the request kind, the endpoint and the auth
 * token. Its nested Builder requires all three to be present and non-null before an instance is
 * made. ServerRequest.create and ServerRequest.builder get instances only through this Builder,
 * since the constructor is private. Equality, hash and text form use just these three values, so
 * they ignore the headers, fields, body and content type that ServerRequest keeps.
 */
package co.solvoro.networkmanager.core;

import co.solvoro.networkmanager.core.rest.TypeRequest;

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
      // A request equals any ServerRequest with equal kind, endpoint and token; the Builder
      // guarantees none of the three is null here.
      return this.typeRequest.equals(that.typeRequest())
          && this.endPoint.equals(that.endPoint())
          && this.authToken.equals(that.authToken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each value, multiplies by 1000003 and then XORs that value's hash, so
    // the order of the values changes the result; int overflow simply wraps.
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
    Builder() {
    }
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
      // Collects the name of each unset property, so a Builder given only typeRequest fails with
      // "Missing required properties: endPoint authToken".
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
