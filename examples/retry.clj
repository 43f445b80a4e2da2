;; Retries an operation with elnelio.backoff: run it with the command in README.md.
(require '[elnelio.backoff.protocols :as p]
         '[elnelio.backoff.tries :refer [with-max-retries]]
         '[elnelio.backoff.retry-impl :refer [retry<!!]])

(def every-100ms
  (reify p/Backoff
    (backoff [_] 100)
    (nxt [this] this)))

(def calls (atom 0))

(println "result:"
         (retry<!! (fn []
                     (if (< (swap! calls inc) 3)
                       (throw (ex-info (str "call " @calls " failed") {}))
                       :done))
                   (with-max-retries every-100ms 5)
                   {:notify (fn [e next-backoff]
                              (println "retrying after" (ex-message e) "in" (p/backoff next-backoff) "ms"))}))

(try
  (retry<!! (fn [] (throw (ex-info "always fails" {})))
            (with-max-retries every-100ms 2))
  (catch Exception e
    (println "gave up:" (ex-message e))))
