package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataSourceProvider extends DataSource2 {

  @NotNull
  Observable2 getPrimaryStream();

  @NotNull
  Observable2 getSecondaryStream();

  @Nullable
  Metadata getMetadata();
}
